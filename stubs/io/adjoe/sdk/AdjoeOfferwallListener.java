// Stand-in: Adjoe SDK.
package io.adjoe.sdk;

public interface AdjoeOfferwallListener {
    void onOfferwallOpened(String type);
    void onOfferwallClosed(String type);
}
