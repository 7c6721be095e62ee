/*
 * Maven goal that, unless skip is set, passes itself to the configured vendor's load step, so the
 * vendor gets the required file along with the inherited connection settings; driver, SQL and I/O
 * failures each become a MojoExecutionException that fails the build.
 */
package br.com.solmerix.db.bootstrap;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.MojoFailureException;
import org.apache.maven.plugins.annotations.LifecyclePhase;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;

@Mojo(
    name = "load",
    defaultPhase = LifecyclePhase.GENERATE_TEST_RESOURCES
)
public class LoadMojo extends AbstractBootstrapMojo {

  /**
   * Required, so Maven rejects the goal's configuration before execute runs if no file is given.
   */
  @Parameter(required = true)
  File file;

  @Override
  public void execute() throws MojoExecutionException, MojoFailureException {
    if (!skip) {
      try {

        vendor.load(this);

      } catch (ClassNotFoundException e) {
        throw new MojoExecutionException("Could not load JDBC driver. Are you sure you defined the correct plugin dependency?", e);
      } catch (SQLException e) {
        throw new MojoExecutionException("Could not load file", e);
      } catch (IOException e) {
        throw new MojoExecutionException("Could not load file", e);
      }
    }
  }

}
