// Stand-in for RN PermissionListener: answers a permission request's result; true when it took the result.
package unnamed;

public interface PermissionCallback {
  boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
