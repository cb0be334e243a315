// Stand-in for the ad library's IOnInitAdmobDone (com.welvora.library).
package com.welvora.library.ads.admob.admob_interface;

public interface IOnInitAdmobDone {
    void onInitAdmobDone();
}
