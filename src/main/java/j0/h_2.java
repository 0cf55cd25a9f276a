package j0;

/**
 * Result callback of Hill_Main_Screen.permissionLauncher (back from the app's settings page).
 * Nothing to do: the next home button tap asks for the permission again.
 */
public final class h_2 implements d.c_2 {
    public final int code;

    public h_2(int code) {
        this.code = code;
    }

    @Override
    public final void a(Object result) {
    }
}
