package app.phrases.ui;

public final class PhraseDataSourceFactory implements c.d.b.a.e1.i.a_2 {
    public final c.d.b.a.e1.e dataSource;

    @Override
    public final c.d.b.a.e1.i a() {
        return dataSource;
    }

    public PhraseDataSourceFactory(c.d.b.a.e1.e dataSource) {
        this.dataSource = dataSource;
    }
}
