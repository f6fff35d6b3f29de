// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.database;

public enum EDatabaseInstance {
    DERBY("Derby"), MSSQL("Microsoft SQL Server"), MYSQL("MySQL"), JANDB("JanDB");

    private final String m_DisplayName;

    EDatabaseInstance(String displayName) {
        m_DisplayName = displayName;
    }

    public String getDisplayName() {
        return m_DisplayName;
    }
}
