// Stand-in for the Mobile Ads SDK's mediation adapter creator (obfuscated c.d.b.b.e.a.qa): there are no adapters to create.
package c.d.b.b.e.a;

public final class qa {}
