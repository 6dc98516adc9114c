/*
 * Request and response bodies for getting a user id.
 */
package ir.tapsell.mediation.core.network.model

data class UserIdRequest(val deviceInfo: DeviceInfoModel)

data class UserIdResponse(val userId: String)
