// Stand-in for DayNightSwitch's listener (obfuscated c.e.a.d_2; the library is not served): told of each flip.
package c.e.a;

public interface d_2 {

    void a(boolean isNight);
}
