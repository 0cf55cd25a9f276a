// Stand-in for the ad SDK's interstitial load callback: a(error) failed, b(ad) loaded.
package u3;

public abstract class b_2 {
    public abstract void a(w1.b_2 error);

    public abstract void b(a_2 ad);
}
