package unnamed;

/**
 * The SOAP caller of the market screen's (BaseNoTitleTabActivity) requests.
 */
public class DataLoader extends ServiceRequest {
}
