// Stand-in for the host imaging platform's transaction context: what one thread's request records.
package gov.va.med.imaging.transactioncontext;

import java.util.UUID;

public class TransactionContext
{
	private final String transactionId = UUID.randomUUID().toString();
	private String responseCode;
	private String dataSourceMethod;
	private String dataSourceVersion;

	public long getThreadId()
	{
		return Thread.currentThread().getId();
	}

	public String getTransactionId()
	{
		return transactionId;
	}

	public String getResponseCode()
	{
		return responseCode;
	}

	public void setResponseCode(String responseCode)
	{
		this.responseCode = responseCode;
	}

	public void setDataSourceMethod(String dataSourceMethod)
	{
		this.dataSourceMethod = dataSourceMethod;
	}

	public void setDataSourceVersion(String dataSourceVersion)
	{
		this.dataSourceVersion = dataSourceVersion;
	}
}
