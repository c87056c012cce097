package app.listeners;

import com.mivovik.learnicelandicfree.VocabularyTestMixed;

public final class MixedItemsProvider implements c.d.b.a.e1.i.a_2 {
    public final c.d.b.a.e1.e items;

    @Override
    public final c.d.b.a.e1.i a() {
        c.d.b.a.e1.e items = this.items;
        return items;
    }

    public MixedItemsProvider(c.d.b.a.e1.e items) {
        this.items = items;
    }
}
