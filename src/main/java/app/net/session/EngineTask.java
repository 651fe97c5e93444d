/*
 * Mutable holder pairing a name with an int id. The constructor takes id first, then name, and
 * toString prints both under the label UserContext.
 */
package app.net.session;

public class EngineTask {
    public String name;
    public int userId;

    public EngineTask(int id, String name) {
        this.name = name;
        this.userId = id;
    }

    @Override
    public String toString() {
        return "UserContext{" +
                "name='" + name + '\'' +
                ", id=" + userId +
                '}';
    }
}
