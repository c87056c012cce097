// Stand-in for dnswitch's DayNightSwitchListener (the library is not served): told of each flip.
package com.mahfa.dnswitch;

public interface DayNightSwitchListener {

    void onSwitch(boolean isNight);
}
