// Stand-in for the ad SDK's video-options parcel.
package p3;

public class r2_2 {
    public r2_2(p2.l_2 options) {
    }
}
