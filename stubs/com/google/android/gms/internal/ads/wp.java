// Stand-in for the ad SDK's native ad implementation: a is its engine, a.v() destroys it.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class wp extends y3.c_2 {
    public final Engine a;

    public wp(Engine engine) {
        this.a = engine;
    }

    public interface Engine {
        void v() throws RemoteException;
    }
}
