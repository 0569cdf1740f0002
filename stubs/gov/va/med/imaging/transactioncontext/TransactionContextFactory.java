// Stand-in for the host imaging platform's source of transaction contexts: one per thread.
package gov.va.med.imaging.transactioncontext;

public class TransactionContextFactory
{
	private static final ThreadLocal<TransactionContext> contexts = ThreadLocal.withInitial(TransactionContext::new);

	public static TransactionContext get()
	{
		return contexts.get();
	}
}
