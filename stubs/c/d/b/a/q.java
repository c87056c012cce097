// Stand-in for ExoPlayer 2.11's BasePlayer (obfuscated c.d.b.a.q): the stop call the code makes through it.
package c.d.b.a;

public abstract class q {

    /** stop(reset) */
    public abstract void e(boolean reset);
}
