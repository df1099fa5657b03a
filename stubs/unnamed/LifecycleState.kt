// Stand-in for androidx Lifecycle.State under its app name: the lifecycle-common enum itself.
package unnamed

typealias LifecycleState = androidx.lifecycle.Lifecycle.State
