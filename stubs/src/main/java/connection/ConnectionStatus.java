// Stand-in for the sign-in library's connection result: code 0 is success.
package connection;

public final class ConnectionStatus {
    public int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }
}
