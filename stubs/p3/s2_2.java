// Stand-in for the ad SDK's ad-listener wrapper: a is the app's listener.
package p3;

public class s2_2 {
    public final j3.b_2 a;

    public s2_2(j3.b_2 listener) {
        this.a = listener;
    }
}
