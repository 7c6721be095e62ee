-- Loaded by the goal load of db-bootstrap-maven-plugin (see ../../../pom.xml).
# The goal load runs it in the plugin's db, so it names no database.

drop table if exists author;
create table author (
  id int unsigned not null auto_increment,
  name varchar(100) not null,
  note varchar(200),   -- free text
  primary key (id)
);

/* Strings may hold the delimiter and escaped quotes. */
insert into author (name, note) values ('Machado de Assis', 'wrote; and wrote');
insert into author (name, note) values ('Graciliano Ramos', 'it''s "Vidas Secas"');

drop procedure if exists add_author;
delimiter $$
create procedure add_author(in author_name varchar(100))
begin
  insert into author (name, note) values (author_name, 'added by add_author; a procedure');
end $$
delimiter ;

call add_author('Guimaraes Rosa');
