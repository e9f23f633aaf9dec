/*
 * Raised for network failures; its package-private constructors are used within this package, as
 * NetError.wrap and newException do.
 */
package unnamed;

public class NetException extends AppException {
	NetException(NetError definition) {
		super(definition, null);
	}
	NetException(NetError definition, Throwable cause) {
		super(definition, cause);
	}
	NetException(NetError definition, Throwable cause, Object... p) {
		super(definition, cause, p);
	}
}
