package unnamed

/** Runtime permission checks and requests: PermissionX. */
typealias PermissionRequester = com.permissionx.guolindev.PermissionX
