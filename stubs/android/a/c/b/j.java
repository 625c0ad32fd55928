/*
 * Stand-in for Room's shared SQL statement, which can't be had here.
 */
package android.a.c.b;

public abstract class j {
    private final f database;

    public j(f database) {
        this.database = database;
    }

    /**
     * The statement's SQL.
     */
    public abstract String a();

    /**
     * Compiles the statement on the writable database.
     */
    public android.a.c.a.f c() {
        return new android.a.c.a.f(database.d().database.compileStatement(a()));
    }

    /**
     * Releases a statement that c() gave.
     */
    public void a(android.a.c.a.f statement) {
        statement.statement.close();
    }
}
