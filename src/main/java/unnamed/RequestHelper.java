package unnamed;

/**
 * The SOAP caller of a fragment's (BaseFragment) requests.
 */
public class RequestHelper extends ServiceRequest {
}
