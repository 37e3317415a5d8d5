package velverix.jni.connector;

public class InterestHandler {

	public native static Object[] processUserInterest(Object[] urls,Object[] urlScores, int[] durations);
}
