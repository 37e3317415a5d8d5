// Stand-in for velverix.core.voting.MeasureType, the velverix engagement SDK's kinds of vote (its voting is an
// outside service, not rebuilt here): only the one the handlers record.
package velverix.core.voting;

public enum MeasureType {
    TIME
}
