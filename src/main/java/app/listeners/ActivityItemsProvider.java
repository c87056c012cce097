package app.listeners;

import com.mivovik.learnicelandicfree.VocabularyActivity;

public final class ActivityItemsProvider implements c.d.b.a.e1.i.a_2 {
    public final c.d.b.a.e1.e items;

    @Override
    public final c.d.b.a.e1.i a() {
        c.d.b.a.e1.e items = this.items;
        return items;
    }

    public ActivityItemsProvider(c.d.b.a.e1.e items) {
        this.items = items;
    }
}
