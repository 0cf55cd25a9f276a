// Stand-in for the ad SDK's full-screen content callback: B() shown, C(error) failed to show, D() dismissed.
package l7;

public abstract class s_2 {
    public abstract void B();

    public abstract void C(w1.b_2 error);

    public abstract void D();
}
