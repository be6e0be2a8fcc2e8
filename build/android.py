#!/usr/bin/env python3
"""The Android steps Maven cannot take; the pom runs them from the project root.

  main: unpacks every AAR (Maven puts none on a class path) and merges their classes into
        target/aar-classes.jar, packages the resources with Debian's aapt (R.java included), then
        compiles Kotlin (with the kotlin-android-extensions plugin) and Java into target/classes.
  test: compiles src/test/java and writes Robolectric's test_config.properties.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

T = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
R_DIR = T + '/generated-sources/r'
MAIN_SOURCES = ['src/main/java', 'stubs', R_DIR]


def classpath(scope):
    with open(f'{T}/classpath-{scope}.txt') as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


def sources(roots, ending):
    return [os.path.join(d, n) for r in roots for d, _, names in os.walk(r) for n in sorted(names)
            if n.endswith(ending)]


def run(*args):
    print('+', ' '.join(args)[:300], flush=True)
    if subprocess.run(args).returncode:
        sys.exit(f'{args[0]} failed')


def unpack(aars, jar):
    """Unpacks the AARs under target/aars and merges their classes into one jar."""
    unpacked = []
    with zipfile.ZipFile(jar, 'w') as out:
        seen = set()
        for aar in aars:
            d = f'{T}/aars/' + '_'.join(aar.split(os.sep)[-4:-1])
            if not os.path.isdir(d):
                zipfile.ZipFile(aar).extractall(d)
            inner = [os.path.join(d, 'classes.jar')] + sources([os.path.join(d, 'libs')], '.jar')
            for j in filter(os.path.isfile, inner):
                with zipfile.ZipFile(j) as z:
                    for e in z.infolist():
                        if e.filename not in seen and not e.filename.startswith('META-INF/'):
                            seen.add(e.filename)
                            out.writestr(e, z.read(e))
            unpacked.append((aar, d))
    return unpacked


def main():
    paths = classpath('main')
    aars = [p for p in paths if p.endswith('.aar')]
    jars = [p for p in paths if not p.endswith('.aar')]
    libs = unpack(aars, T + '/aar-classes.jar')
    unpack([p for p in classpath('test') if p.endswith('.aar') and p not in aars], T + '/aar-test-classes.jar')

    # AndroidX AARs (ImmersionBar loads a few of their classes) give classes only: their
    # resources would clash with the support library's.
    res, packages = [], ['com.gardanex']
    for aar, d in libs:
        if os.sep + 'androidx' + os.sep in aar:
            continue
        if os.path.isdir(d + '/res'):
            res += ['-S', d + '/res']
        with open(d + '/AndroidManifest.xml', encoding='utf-8') as f:
            pkg = re.search(r'package="([^"]+)"', f.read()).group(1)
        if pkg not in packages:
            packages.append(pkg)
    os.makedirs(R_DIR, exist_ok=True)
    run('aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
        '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res', *res, '-A', 'src/main/assets',
        '-I', FRAMEWORK, '-J', R_DIR, '-F', T + '/resources.ap_',
        '--extra-packages', ':'.join(packages))

    out = T + '/classes'
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    cp = os.pathsep.join(jars + [T + '/aar-classes.jar'])
    kotlinc = os.pathsep.join(sources([T + '/kotlinc'], '.jar'))
    plugin = sources([T + '/kotlin-plugin'], '.jar')[0]
    run('java', '-cp', kotlinc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib', '-nowarn',
        '-Xskip-metadata-version-check', '-Xnullability-annotations=@android.annotation:ignore',
        '-jvm-target', '1.8', '-cp', cp, '-d', out,
        '-Xplugin=' + plugin, '-P', 'plugin:org.jetbrains.kotlin.android:package=com.fenralio',
        '-P', 'plugin:org.jetbrains.kotlin.android:variant=main;src/main/res', *MAIN_SOURCES)
    javac(sources(MAIN_SOURCES, '.java'), cp + os.pathsep + out, out)
    # The report server stand-in serves HTTPS with this key, which the tests trust (pom.xml).
    if not os.path.exists(T + '/report-server.p12'):
        run('keytool', '-genkeypair', '-alias', 'report-server', '-keyalg', 'RSA', '-keysize', '2048',
            '-validity', '3650', '-dname', 'CN=report-server.example',
            '-ext', 'SAN=dns:report-server.example,dns:api.example', '-storetype', 'PKCS12',
            '-keystore', T + '/report-server.p12', '-storepass', 'report-server')


def javac(files, cp, out):
    run('javac', '-nowarn', '-Xlint:none', '-source', '8', '-target', '8', '-encoding', 'UTF-8',
        '-proc:none', '-cp', cp, '-d', out, *files)


def test():
    out = T + '/test-classes'
    os.makedirs(out + '/com/android/tools', exist_ok=True)
    jars = [p for p in classpath('test') if not p.endswith('.aar')]
    cp = os.pathsep.join([T + '/classes', T + '/aar-classes.jar', T + '/aar-test-classes.jar'] + jars)
    javac(sources(['src/test/java'], '.java'), cp, out)
    for d, _, names in os.walk('src/test/resources'):
        for n in names:
            dest = os.path.join(out, os.path.relpath(os.path.join(d, n), 'src/test/resources'))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy(os.path.join(d, n), dest)
    top = os.path.abspath('.')
    with open(out + '/com/android/tools/test_config.properties', 'w') as f:
        f.write(f'android_resource_apk={top}/{T}/resources.ap_\n'
                f'android_merged_manifest={top}/src/main/AndroidManifest.xml\n'
                f'android_merged_assets={top}/src/main/assets\n'
                'android_custom_package=com.fenralio\n')


if __name__ == '__main__':
    {'main': main, 'test': test}[sys.argv[1]]()
