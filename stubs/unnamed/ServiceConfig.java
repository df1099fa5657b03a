// Stand-in for the configuration handed to a ContextService.
package unnamed;

public class ServiceConfig {
}
