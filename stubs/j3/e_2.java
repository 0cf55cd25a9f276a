// Stand-in for the ad SDK's ad request builder.
package j3;

public class e_2 {
}
