/*
 * Wraps a list of BondInfoResponse records in one response object.
 */
package bond

data class BondsResponse(val bonds: List<BondInfoResponse>)
