// Stand-in for the ad SDK's native ad (never made here: nothing ever fills).
package y3;

public abstract class c_2 {
}
