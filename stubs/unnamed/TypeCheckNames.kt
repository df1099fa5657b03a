// Names under which UtilityHelpers' type checker uses the type-system stand-ins (one class each).
package unnamed

typealias TypeCheckState = CheckerState
typealias TypePreparator = TypePreparer
typealias TypeNode = SimpleMarker
typealias TypeRef = TypeMarker
typealias ConstructorRef = CtorMarker
typealias SupertypePolicies = SupertypePolicy
typealias TypeContext = TypeSystemOps
