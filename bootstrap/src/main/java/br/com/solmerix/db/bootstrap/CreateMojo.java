/*
 * Maven goal that, unless skip is set, hands itself to the configured vendor to create the
 * database, turning driver and SQL failures into build errors.
 */
package br.com.solmerix.db.bootstrap;

import java.sql.SQLException;

import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.MojoFailureException;
import org.apache.maven.plugins.annotations.LifecyclePhase;
import org.apache.maven.plugins.annotations.Mojo;

@Mojo(
    name = "create",
    defaultPhase = LifecyclePhase.GENERATE_TEST_RESOURCES
)
public class CreateMojo extends AbstractBootstrapMojo {

  @Override
  public void execute() throws MojoExecutionException, MojoFailureException {
    if (!skip) {
      try {

        vendor.create(this);

      } catch (ClassNotFoundException e) {
        throw new MojoExecutionException("Could not load JDBC driver. Are you sure you defined the correct plugin dependency?", e);
      } catch (SQLException e) {
        // The SQL failure's stack trace is printed before it is wrapped, so the cause shows in the
        // build log.
        e.printStackTrace();
        throw new MojoExecutionException("Could not create database", e);
      }
    }
  }

}
