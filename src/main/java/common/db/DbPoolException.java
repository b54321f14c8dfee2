package common.db;

public class DbPoolException extends Exception {
public DbPoolException() {
	super();
}

// adding this constructor will allow us to
// leverage Throwable class for equivalent functionality.
public DbPoolException(String error) {
	super(error);
}
}
