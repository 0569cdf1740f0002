// Stand-in for the host imaging platform's routing token: names the repository a request goes to.
package gov.va.med;

public class RoutingToken
{
	private final String repositoryUniqueId;

	public RoutingToken(String repositoryUniqueId)
	{
		this.repositoryUniqueId = repositoryUniqueId;
	}

	public String getRepositoryUniqueId()
	{
		return repositoryUniqueId;
	}
}
