// Stand-in for EasyPermissions' PermissionRequest (the served 3.0.0 takes no android.app.Fragment).
package pub.devrel.easypermissions;

import android.app.Fragment;

public class PermissionRequest {
    final Fragment fragment;
    final int requestCode;
    final String[] perms;

    private PermissionRequest(Builder builder) {
        fragment = builder.fragment;
        requestCode = builder.requestCode;
        perms = builder.perms;
    }

    public static class Builder {
        private final Fragment fragment;
        private final int requestCode;
        private final String[] perms;

        public Builder(Fragment fragment, int requestCode, String... perms) {
            this.fragment = fragment;
            this.requestCode = requestCode;
            this.perms = perms;
        }

        // The stand-in asks the system at once, with no rationale dialog of its own.
        public Builder setRationale(String rationale) {
            return this;
        }

        /**
         * Button texts are dropped too, while EasyPermissions puts them on its rationale dialog's
         * buttons.
         */
        public Builder setPositiveButtonText(String text) {
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}
