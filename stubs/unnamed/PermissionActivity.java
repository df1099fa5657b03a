// Stand-in for RN PermissionAwareActivity: an activity that asks for permissions on a module's behalf.
package unnamed;

public interface PermissionActivity {
  void requestAppPermissions(String[] permissions, int requestCode, PermissionCallback callback);
}
