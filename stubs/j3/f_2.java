// Stand-in for the ad SDK's ad request.
package j3;

public class f_2 {
    public f_2(e_2 builder) {
    }
}
