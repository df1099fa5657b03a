/*
 * BrandedPushModule's name for UtilityHelpers' permission check.
 */
package unnamed

typealias PermissionHelper = UtilityHelpers
