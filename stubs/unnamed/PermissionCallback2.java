// Stand-in for React Native's PermissionListener: answers a permission request's result.
package unnamed;

public interface PermissionCallback2 {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
