// Stand-in for pl.tajchert:nammu (PermissionCallback), which no registry here serves.
package pl.tajchert.nammu;

public interface PermissionCallback {
    void permissionGranted();

    void permissionRefused();
}
