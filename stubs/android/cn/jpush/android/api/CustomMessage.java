// Stand-in for JPush's CustomMessage (the library can't be had here): a pass-through message whose
// extra JSON the app reads.
package cn.jpush.android.api;

public class CustomMessage {
    public String extra;
}
