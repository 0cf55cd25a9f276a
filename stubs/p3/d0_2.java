// Stand-in for the ad SDK's native loader delegate: G2 native-ad callback, Z2 options, Q2 ad listener.
package p3;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.cl;
import com.google.android.gms.internal.ads.jj;

public class d0_2 {
    /** The listener told of load failures. */
    public s2_2 adListener;

    public void G2(cl nativeAdCallback) throws RemoteException {
    }

    public void Z2(jj options) throws RemoteException {
    }

    public void Q2(s2_2 listener) throws RemoteException {
        adListener = listener;
    }
}
