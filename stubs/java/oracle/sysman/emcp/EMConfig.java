/*
 * Stand-in for Enterprise Manager's configuration entry point
 * (oracle.sysman.emcp.EMConfig), which this project can't ship: the project
 * only creates it before it calls the helpers beside it.
 */
package oracle.sysman.emcp;

public class EMConfig
{
}
