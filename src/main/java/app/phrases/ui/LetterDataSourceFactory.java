package app.phrases.ui;

public final class LetterDataSourceFactory implements c.d.b.a.e1.i.a_2 {
    public final c.d.b.a.e1.e dataSource;

    @Override
    public final c.d.b.a.e1.i a() {
        return dataSource;
    }

    public LetterDataSourceFactory(c.d.b.a.e1.e dataSource) {
        this.dataSource = dataSource;
    }
}
