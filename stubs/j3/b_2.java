// Stand-in for the ad SDK's ad listener base: b(error) on a failed load, no-op unless overridden.
package j3;

public class b_2 {
    public void b(w1.b_2 error) {
    }
}
