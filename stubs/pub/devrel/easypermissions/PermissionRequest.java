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
        private String rationale;
        private String positiveButtonText;
        private String negativeButtonText;

        public Builder(Fragment fragment, int requestCode, String... perms) {
            this.fragment = fragment;
            this.requestCode = requestCode;
            this.perms = perms;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setPositiveButtonText(String text) {
            this.positiveButtonText = text;
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            this.negativeButtonText = text;
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}
