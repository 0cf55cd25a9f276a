// Stand-in for the ad SDK's native-ad-loaded callback.
package y3;

public interface b_2 {
    void a(c_2 nativeAd);
}
