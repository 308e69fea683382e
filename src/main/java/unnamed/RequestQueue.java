package unnamed;

/**
 * The SOAP caller of an activity's (BaseNoTitleActivity) requests.
 */
public class RequestQueue extends ServiceRequest {
}
